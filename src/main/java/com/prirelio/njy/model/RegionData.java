package com.prirelio.njy.model;

import java.util.List;

/**
 * Root of the region tree: provinces, which hold cities, which hold area names.
 */
public class RegionData {
    public List<Province> province;
}
