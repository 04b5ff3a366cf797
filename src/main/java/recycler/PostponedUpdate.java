package recycler;

/**
 * One end of a move met before the other: the item's position in its own list, where it stands in
 * the adapter now, and whether it is the removed (old) end.
 */
public final class PostponedUpdate {
    public final int posInOwnerList;
    public int currentPos;
    public final boolean removal;

    public PostponedUpdate(int posInOwnerList, int currentPos, boolean removal) {
        this.posInOwnerList = posInOwnerList;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}
