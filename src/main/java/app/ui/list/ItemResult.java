/*
 * Mutable holder through which an item-view factory returns an extra value.
 */
package app.ui.list;

public class ItemResult {
    public Object result = null;
}
