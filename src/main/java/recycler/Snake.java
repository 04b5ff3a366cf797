package recycler;

/**
 * A run of size matching items, starting at x in the old list and y in the new one. removal and
 * reverse tell which step of the search led to it.
 */
public final class Snake {
    public int x;
    public int y;
    public int size;
    public boolean removal;
    public boolean reverse;
}
