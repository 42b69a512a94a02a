// Stand-in for the UI toolkit's Extras (com.calnolio.document): the immutable attribute values and tags set on a component; no CSS engine reads them.
package com.calnolio.document.css;

import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.string.Qid;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Extras {
    public static final Extras NONE = new Extras(Map.of(), Set.of());

    private final Map<Attribute<?>, Object> values;
    private final Set<Qid> tags;

    private Extras(Map<Attribute<?>, Object> values, Set<Qid> tags) {
        this.values = values;
        this.tags = tags;
    }

    public <V> Extras withAttributeValue(Attribute<V> attribute, V value) {
        Map<Attribute<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(attribute, value);
        return new Extras(Collections.unmodifiableMap(changed), tags);
    }

    public Extras withoutAttribute(Attribute<?> attribute) {
        Map<Attribute<?>, Object> changed = new LinkedHashMap<>(values);
        changed.remove(attribute);
        return new Extras(Collections.unmodifiableMap(changed), tags);
    }

    public ISet<Qid> tags() {
        return ISet.ofAll(tags);
    }

    // adds the tags that Component.presentTag(s) presents
    public Extras withTags(Iterable<Qid> added) {
        Set<Qid> changed = new LinkedHashSet<>(tags);
        added.forEach(changed::add);
        return new Extras(values, Collections.unmodifiableSet(changed));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Extras other && values.equals(other.values) && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return 31 * values.hashCode() + tags.hashCode();
    }

    @Override
    public String toString() {
        return "Extras" + values + tags;
    }
}
