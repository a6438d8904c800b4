package com.inductiveautomation.ignition.designer.findreplace;

import java.util.function.Consumer;

/**
 * Stand-in for the platform's DefaultSearchObject: a value with the actions its builder is given.
 */
public class DefaultSearchObject implements SearchObject {
    private String propertyName;
    private String location;
    private boolean mutable;
    private String value;
    private Runnable onLocate;
    private Consumer<String> whenAltered;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getLocation() {
        return location;
    }

    public String getValue() {
        return value;
    }

    public boolean isMutable() {
        return mutable;
    }

    /**
     * Hands the new value to the whenAltered action; only a mutable object takes one.
     */
    public void setValue(String value) {
        if (!mutable) {
            throw new IllegalStateException(propertyName + " at " + location + " is not mutable");
        }
        this.value = value;
        whenAltered.accept(value);
    }

    public void locate() {
        onLocate.run();
    }

    public static class Builder {
        private final DefaultSearchObject object = new DefaultSearchObject();

        public Builder setPropertyName(String propertyName) {
            object.propertyName = propertyName;
            return this;
        }

        public Builder setLocation(String location) {
            object.location = location;
            return this;
        }

        public Builder setMutable(boolean mutable) {
            object.mutable = mutable;
            return this;
        }

        public Builder setValue(String value) {
            object.value = value;
            return this;
        }

        public Builder onLocate(Runnable onLocate) {
            object.onLocate = onLocate;
            return this;
        }

        public Builder whenAltered(Consumer<String> whenAltered) {
            object.whenAltered = whenAltered;
            return this;
        }

        public SearchObject build() {
            return object;
        }
    }
}
