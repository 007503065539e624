package unnamed

/**
 * Marks the Application as the app's component root. It declares no members.
 */
interface ApplicationComponent
