/*
 * Named city holding the list of area names under it.
 */
package com.prirelio.njy.model;

import java.util.List;

public class City {
    public String name;
    public List<String> area;
}
