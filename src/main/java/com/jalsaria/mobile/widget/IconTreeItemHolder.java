/*
 * Builds the row view for each category node in a tree, with its label, a checkbox and
 * indentation, and keeps the checkbox in step with the shared selectedCategories collection in
 * JalsariaSession. When a row is built, it is checked if its category is selected, and its node
 * expands if it or one of its children is selected. A click normally toggles the row; clicking an
 * expanded, unchecked parent instead collapses it, selects it and deselects its children. When a
 * child is toggled, the parent becomes selected only if all its children end up unchecked. The
 * click handler reads other holders' checkbox fields, so it relies on those nodes' views having
 * been created.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.util.JalsariaSession;
import com.unnamed.b.atv.model.TreeNode;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    /**
     * Set in createNodeView; read directly by the click handlers of neighbouring nodes' holders.
     */
    private TextView tvValue;
    private CheckBox checkBox;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        checkBox = (CheckBox) view.findViewById(R.id.filter_checkbox);

        // The count is appended only below level 2, so a level-1 row reads like "Shoes (12)" while
        // a level-2 row shows just its label.
        tvValue.setText(value.categories.getLabel() + (node.getLevel() >= 2 ? "" : " (" + value.categories.getCount() + ")"));

        // Indentation grows by 50 px per path part: a path with three colon-separated parts gives
        // 150 px of left padding.
        String[] pathArray = node.getPath().split(":");
        int padding = (pathArray.length) * 50;
        tvValue.setPadding(padding, 0, 0, 0);

        checkBox.setChecked(JalsariaSession.getInstance().selectedCategories.contains(value.categories));

        tvValue.setTextColor(checkBox.isChecked() ? context.getResources().getColor(R.color.orange) : context.getResources().getColor(R.color.dark_white));
        // Any child whose category is in the selection expands this node, so selected descendants
        // are visible when the tree is shown.
        for (TreeNode n : node.getChildren()) {
            boolean hasASelectedChild = false;
            if (!hasASelectedChild) {
                if (JalsariaSession.getInstance().selectedCategories.contains(((IconTreeItem)n.getValue()).categories)) {
                    hasASelectedChild = true;
                }
            }
            if (hasASelectedChild) {
                node.setExpanded(true);
            }
        }

        if (checkBox.isChecked() && node.getChildren().size() > 0) {
            node.setExpanded(true);
        }
        node.setClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode treeNode, Object o) {
                // Parent case: an open, unchecked parent is collapsed, selected itself, and each
                // child is unchecked and removed from the selection, so parent and children are
                // never selected together from this click.
                if (node.getChildren().size() > 0 && node.isExpanded() && !checkBox.isChecked()) {
                    //parent node
                    node.setExpanded(false);
                    checkBox.setChecked(true);
                    JalsariaSession.getInstance().selectedCategories.add(value.categories);
                    for (TreeNode n : node.getChildren()) {
                        // Assumes every child's holder is an IconTreeItemHolder whose view already
                        // exists.
                        IconTreeItemHolder facetHolder = (IconTreeItemHolder)n.getViewHolder();
                        facetHolder.checkBox.setChecked(false);
                        JalsariaSession.getInstance().selectedCategories.remove(((IconTreeItem)n.getValue()).categories);
                    }
                } else {
                    // Ordinary toggle: the checkbox flips and the category is added or removed to
                    // match.
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        JalsariaSession.getInstance().selectedCategories.add(value.categories);
                    } else {
                        JalsariaSession.getInstance().selectedCategories.remove(value.categories);
                    }
                    //if all sisters are unchecked...set parent checked
                    if (node.getParent() != null && node.getParent().getViewHolder() instanceof IconTreeItemHolder) {
                        // Only runs when the parent is also a category row. The flag stays true
                        // only if every sibling, this node included, is unchecked; unchecking the
                        // last checked child of three therefore selects the parent, while any
                        // checked sibling removes it.
                        boolean isAllChildrenUnselected = true;
                        for (TreeNode n : node.getParent().getChildren()) {
                            IconTreeItemHolder facetHolder = (IconTreeItemHolder)n.getViewHolder();
                            CheckBox c = facetHolder.checkBox;
                            if (isAllChildrenUnselected && !c.isChecked()) {
                                isAllChildrenUnselected = true;
                            } else {
                                isAllChildrenUnselected = false;
                            }
                        }
                        if (isAllChildrenUnselected) {
                            JalsariaSession.getInstance().selectedCategories.add(((IconTreeItem)node.getParent().getValue()).categories);
                        } else {
                            JalsariaSession.getInstance().selectedCategories.remove(((IconTreeItem)node.getParent().getValue()).categories);
                        }
                        // The parent's checkbox mirrors the decision just written to the
                        // selection.
                        IconTreeItemHolder facetHolder = (IconTreeItemHolder)node.getParent().getViewHolder();
                        facetHolder.checkBox.setChecked(isAllChildrenUnselected);
                    }
                }
                // Checked rows are drawn orange, unchecked ones in the dark-white colour, matching
                // the colour set at creation.
                tvValue.setTextColor(checkBox.isChecked() ? context.getResources().getColor(R.color.orange) : context.getResources().getColor(R.color.dark_white));
            }
        });


        return view;
    }

    /**
     * Node value carrying the category that the selection set is checked against.
     */
    public static class IconTreeItem {
        public ProductCategories categories;

        public IconTreeItem(ProductCategories categories) {
            this.categories = categories;
        }

    }
}
