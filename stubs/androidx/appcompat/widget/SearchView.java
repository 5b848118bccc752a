// Stand-in for appcompat's SearchView: a query and the suggestions offered for it; choosing a
// suggestion makes it the query.
package androidx.appcompat.widget;

import java.util.List;

public class SearchView {
    public final List<CharSequence> suggestions;
    public CharSequence query = "";

    public SearchView(List<CharSequence> suggestions) {
        this.suggestions = suggestions;
    }

    /** The suggestion at position was selected. */
    public void i(int position) {
        query = suggestions.get(position);
    }
}
