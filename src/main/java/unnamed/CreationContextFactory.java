package unnamed;

/**
 * Makes the creation context handed to each transport backend; the runtime graph provides one
 * instance to MetadataBackendRegistry.
 */
public class CreationContextFactory {
}
