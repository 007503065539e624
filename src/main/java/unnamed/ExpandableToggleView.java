/*
 * View contract for an expanded state and showing only while expanded.
 */
package unnamed;

public interface ExpandableToggleView extends ViewComponent {
    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
