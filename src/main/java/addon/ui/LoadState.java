package addon.ui;

/**
 * Where the chosen file's download stands.
 */
public enum LoadState {
    NOT_LOADED,
    LOADING,
    LOADED
}
