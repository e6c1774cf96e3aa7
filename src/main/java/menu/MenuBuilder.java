/*
 * Collects menu nodes in insertion order through chainable calls; a nested builder's list becomes
 * the children of a single node.
 */
package menu;

import app.menu.MenuNode;
import app.menu.MenuType;

import session.SessionState;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    private final List<MenuNode> items;

    public MenuBuilder() {
        items = new ArrayList<>();
    }

    public MenuBuilder addItem(MenuType type) {
        items.add(new MenuNode(type));
        return this;
    }

    public MenuBuilder addItemIf( MenuType type, SessionState session) {
        // The item is added only when the session is locked; otherwise the call changes nothing.
        if (session.isLocked()){
            items.add(new MenuNode(type));
        }
        return this;
    }

    public MenuBuilder addItemWithChildren(MenuType type, MenuBuilder childBuilder) {
        MenuNode node = new MenuNode(type);
        node.setChildren(childBuilder.getItems());
        items.add(node);
        return this;
    }

    /**
     * Returns the builder's own list, not a copy.
     */
    public List<MenuNode> getItems() { return items; }
}
