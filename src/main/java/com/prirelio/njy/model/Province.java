package com.prirelio.njy.model;

import java.util.List;

/**
 * Named province holding its list of City entries, each with its areas.
 */
public class Province {
    public String name;
    public List<City> city;
}
