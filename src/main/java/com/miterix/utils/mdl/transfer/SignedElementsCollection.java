/*
 * Collects released elements in the order they are added; add is package-private, so only this
 * package records them.
 */
package com.miterix.utils.mdl.transfer;

import java.util.ArrayList;
import java.util.List;

/** The elements released in a response. */
public class SignedElementsCollection {
    private final List<RequestedElement> elements = new ArrayList<>();

    void add(RequestedElement element) {
        elements.add(element);
    }

    /**
     * Returns a copy, so a caller cannot change the recorded list.
     */
    public List<RequestedElement> matchingElements() {
        return new ArrayList<>(elements);
    }
}
