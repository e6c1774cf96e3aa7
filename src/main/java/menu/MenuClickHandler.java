/*
 * Routes taps on the expandable menu to a listener. attach installs child and group click handlers
 * on the list view, and detach removes them. Both handlers look up the tapped node through the
 * adapter and pass its type to handleClick, and only leaf types reach the listener.
 */
package menu;

import android.view.View;
import android.widget.ExpandableListView;

import app.menu.MenuNode;
import app.menu.MenuType;

import app.ui.util.KeyboardHelper;

public class MenuClickHandler {
    public interface OnLeafSelectedListener{
        void onSelected(MenuType menuType);
    }

    private final ExpandableListView listView;
    private final MenuAdapter adapter;
    private final OnLeafSelectedListener listener;

    public MenuClickHandler(ExpandableListView listView, MenuAdapter adapter, OnLeafSelectedListener listener) {
        this.listView = listView;
        this.adapter = adapter;
        this.listener = listener;
    }

    private boolean onChildClick(ExpandableListView ev, View view, int i, int i1, long l) {
        MenuNode item = adapter.getChild(i, i1);
        return handleClick(item.getType());
    }

    private boolean onGroupClick(ExpandableListView ev, View view, int i, long l) {
        // Runs on every group tap, before the node is looked up, whether or not the group is a
        // leaf.
        KeyboardHelper.adjustHeight(ev, i);

        MenuNode item = adapter.getGroup(i);

        return handleClick(item.getType());
    }

    private boolean handleClick(MenuType menuType) {
        // Returning false leaves the click unconsumed, so the list view expands or collapses the
        // group itself; true marks it handled.
        if(!menuType.isLeaf()) {
            return false;
        }
        listener.onSelected(menuType);
        return true;
    }

    public void attach() {
        listView.setOnChildClickListener((ev, view, i, i1, l) -> onChildClick(ev, view, i, i1, l));
        listView.setOnGroupClickListener((ev, view, i, l) -> onGroupClick(ev, view, i, l));
    }

    public void detach() {
        listView.setOnChildClickListener(null);
        listView.setOnGroupClickListener(null);
    }
}
