package unnamed

/** A mesh of a spherical video projection, made of the sub-meshes read from one "mesh" atom. */
class ProjectionMesh(@JvmField val parts: Array<MeshPart>)
