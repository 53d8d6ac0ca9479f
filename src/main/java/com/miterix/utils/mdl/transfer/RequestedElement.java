/*
 * Value type for one requested element, compared by namespace and identifier together.
 */
package com.miterix.utils.mdl.transfer;

import java.util.Objects;

/** One requested data element: its namespace and element identifier. */
public class RequestedElement {
    private final String namespace;
    private final String value;

    public RequestedElement(String namespace, String value) {
        this.namespace = namespace;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getValue() {
        return value;
    }

    /**
     * Either field may be null, since Objects.equals and Objects.hash accept null. Equality by
     * value lets contains on a list or set match an element that was built separately.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof RequestedElement
                && Objects.equals(namespace, ((RequestedElement) other).namespace)
                && Objects.equals(value, ((RequestedElement) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, value);
    }
}
