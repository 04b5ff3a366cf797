package recycler;

/**
 * The part of both lists that a diff step still has to match.
 */
public final class Range {
    public int oldListStart;
    public int oldListEnd;
    public int newListStart;
    public int newListEnd;

    public Range() {
    }

    public Range(int oldListEnd, int newListEnd) {
        this.oldListEnd = oldListEnd;
        this.newListEnd = newListEnd;
    }
}
