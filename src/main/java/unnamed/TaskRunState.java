package unnamed;

/**
 * Run state of one sequenced task: it starts as NOT_RUN and is moved to STARTED exactly once.
 */
public enum TaskRunState {
    NOT_RUN,
    STARTED
}
