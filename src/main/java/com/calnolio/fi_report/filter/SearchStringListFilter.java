package com.calnolio.fi_report.filter;

import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.StringTokenizer;
import java.util.function.Function;
import java.util.stream.IntStream;

/**
 * Keeps one filtered view per source list and updates each view in place when the search string
 * changes, so the view objects returned by getFilteredLists stay the same.
 */
@EnhancedBySuperJava
public final class SearchStringListFilter<T> {

    private final IList<IList<T>> lists;
    private final IList<WList<T>> filteredLists;
    private final WObject<String> searchString = WObject.of("");

    // The lists are told apart by their index: two lists may be equal, such as two empty ones
    private SearchStringListFilter(IList<IList<T>> listsToFilter, IList<Function<T, String>> stringFunctions) {
        this.lists = listsToFilter;
        this.filteredLists = this.lists.map(WList::ofAll).collect(IList.collector());

        // Registers one listener per list index, so every change of the search string refreshes
        // every list with its own string function.
        IntStream.range(0, listsToFilter.size()).forEach(index -> this.searchString.onChanged(e -> {
            this.refresh(index, stringFunctions.get(index));
        }));
    }

    public static <T> SearchStringListFilter<T> of(IList<IList<T>> listsToFilter, IList<Function<T, String>> stringFunctions) {
        return new SearchStringListFilter<>(listsToFilter, stringFunctions);
    }

    public void setSearchString(final String s) {
        this.searchString.set(s);
    }

    public IList<WList<T>> getFilteredLists() {
        return this.filteredLists;
    }

    /**
     * Matches are added before non-matches are removed. The views keep the relative order of their
     * source lists.
     */
    private synchronized void refresh(int index, Function<T, String> stringFunction) {
        IList<T> listToFilter = this.lists.get(index);
        WList<T> filteredList = this.filteredLists.get(index);

        addMatching(stringFunction, listToFilter, filteredList);
        removeNonMatching(stringFunction, filteredList);
    }

    private void addMatching(Function<T, String> stringFunction, IList<T> listToFilter, WList<T> filteredList) {
        listToFilter.filter(listElement -> matches(stringFunction.apply(listElement), this.searchString.get()))
                .filter(matchingElement -> !filteredList.contains(matchingElement))
                .forEach(newElement -> filteredList.injectAt(findInsertIndex(newElement, listToFilter, filteredList), newElement));
    }

    /**
     * Walks back from the element's source position to the nearest earlier element already in the
     * view and inserts right after it. Example: source [a,b,c,d] and view [a,d]; adding c checks
     * c, then b, finds a at view index 0 and returns 1, giving [a,c,d].
     */
    private int findInsertIndex(T newElement, IList<T> originalList, WList<T> currentList) {
        int indexInToFilter = originalList.indexOf(newElement);

        // find element in current list which precedes new element in the original list
        while (indexInToFilter > 0 && !currentList.contains(originalList.get(indexInToFilter))) {
            indexInToFilter--;
        }
        // insert new element at position after that position
        return currentList.indexOf(originalList.get(indexInToFilter)) + 1;
    }

    private void removeNonMatching(Function<T, String> stringFunction, WList<T> filteredList) {
        filteredList.extractIf(listElement -> !matches(stringFunction.apply(listElement), this.searchString.get()));
    }

    /**
     * Examines whether the given string matches the given search pattern. The matching is case-insensitive. The search
     * pattern can contain the asterisk character ("*") which corresponds to any string, even an empty string.
     */
    private boolean matches(String s, String filter) {
        // An empty filter matches every string.
        if (filter.isEmpty()) {
            return true;
        }
        String f = filter.toLowerCase();
        boolean startsWithMatch = false;
        // A leading "_" anchors the first token to the start of the string.
        if (filter.startsWith("_")) {
            startsWithMatch = true;
            f = f.substring(1);
        }
        // StringTokenizer drops empty tokens, so repeated, leading or trailing "*" have no effect.
        // The end is never anchored: "_ab*cd" matches "abxcdz" but not "xabcd".
        StringTokenizer tokenizer = new StringTokenizer(f, "*");
        boolean firstMatch = true;
        String remain = s.toLowerCase();
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (startsWithMatch && !remain.startsWith(token) && firstMatch) {
                /*
                 * the first token in the filter didn't match the beginning of the string, although it starts with a
                 * "_"
                 */
                return false;
            }
            if (!remain.contains(token)) {
                // the current token was not found in the string
                return false;
            }
            firstMatch = false;
            // Consuming up to the first occurrence forces later tokens to appear after it.
            remain = remain.substring(remain.indexOf(token) + token.length());
        }
        return true;
    }

}
