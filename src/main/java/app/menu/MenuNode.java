/*
 * Menu tree node that pairs a fixed MenuType with a list of child nodes; the list starts empty,
 * getChildren hands out the live list rather than a copy, and setChildren replaces it outright.
 */
package app.menu;

import java.util.ArrayList;
import java.util.List;

public class MenuNode {

    private final MenuType type;
    private List<MenuNode> children = new ArrayList<>();

    public MenuNode(MenuType type) {
        this.type = type;
    }

    public MenuType getType() {
        return type;
    }

    public List<MenuNode> getChildren() {
        return children;
    }

    public void setChildren(List<MenuNode> children) {
        this.children = children;
    }
}
