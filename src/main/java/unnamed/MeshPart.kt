package unnamed

/**
 * One sub-mesh of a projection mesh: the texture it samples, its GL draw mode, and per index the
 * vertex position (x, y, z) and texture coordinate (u, v).
 */
class MeshPart(
    @JvmField val textureId: Int,
    @JvmField val drawMode: Int,
    @JvmField val positions: FloatArray,
    @JvmField val textureCoords: FloatArray,
)
