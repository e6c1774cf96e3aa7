/*
 * Feeds a two-level menu tree to an expandable list: each top-level node is a group, and its child
 * nodes are that group's rows. Every row, group or child, is built the same way by createView,
 * which highlights it when its type matches the one selected type. The selection is kept here and
 * changed only through setSelectedItem, which refreshes the list.
 */
package menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.menu.MenuNode;
import app.menu.MenuType;

import com.aldano.photoTan.mvp.views.NavigationDrawerItem;

import java.util.List;

public class MenuAdapter extends BaseExpandableListAdapter {

    private final List<MenuNode> groups;
    private MenuType selectedItem;

    public MenuAdapter(List<MenuNode> groups) {
        this.groups = groups;
    }

    private View createView(Context context, MenuNode item) {
        NavigationDrawerItem view = new NavigationDrawerItem(context);
        view.setCellSelected(isSelected(item));
        view.setIcon(item.getType().getIconId());
        view.setItemText(item.getType().getTextId());
        return view;
    }

    private boolean isSelected(MenuNode item) {
        // Compares by ordinal; with nothing selected, no row is highlighted.
        return selectedItem != null && selectedItem.ordinal() == item.getType().ordinal();
    }

    @Override
    public MenuNode getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public MenuNode getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int indexOfItem(MenuType requiredType) {
        for(MenuNode m : groups) {
            // Only top-level groups are searched; a type found only among children, or not at all,
            // gives -1.
            if(m.getType().equals(requiredType)) {
                return groups.indexOf(m);
            }
        }
        return -1;
    }

    public void setSelectedItem(MenuType menuType) {
        // Only leaf types can become selected; for a group type the old selection and the views
        // stay as they were.
        if (!menuType.isLeaf()) {
            // Don't set a group with children!
            return;
        }
        this.selectedItem = menuType;
        notifyDataSetChanged();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition).getType().ordinal();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MenuNode item = getChild(groupPosition, childPosition);
        Context context = parent.getContext();

        // convertView is not reused, so a fresh view is built on every call, for children and
        // groups alike.
        return createView(context, item);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        MenuNode node = groups.get(groupPosition);
        // A null node or a null children list counts as zero children, so a group without children
        // shows no rows.
        if(node != null) {
            List<MenuNode> children = node.getChildren();
            if(children != null) {
                result = children.size();
            }
        }
        return result;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the type's ordinal, which is what lets hasStableIds return true; two nodes with
        // the same type get the same id.
        return groups.get(groupPosition).getType().ordinal();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MenuNode item = getGroup(groupPosition);
        Context context = parent.getContext();

        return createView(context, item);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
