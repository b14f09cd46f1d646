package com.talvario.android.contribution.floorplan.model;

import java.util.Objects;

/**
 * A province of the bundled city list. Two provinces with the same id are equal, so a province
 * finds its cities in a map keyed by province.
 */
public class Province {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Province)) {
            return false;
        }
        return Objects.equals(id, ((Province) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
