/*
 * Holds the catalog shapes that Gson fills. A single ListBean carries the type, acceptDep and
 * region lists, which all share the RegionBean shape of id, name and children. ChildrenBean nests
 * itself for the deeper levels.
 */
package com.galvovex.changchunjiazhihui.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The catalog a question is filed under: its types, the departments that take questions and the
 * regions (each with its children, down to three levels).
 */
public class PoliticalCatalogResponse implements Serializable {

    /**
     * Returns the ListBean, not this outer class, which has no fields of its own; the string must
     * be the catalog object itself.
     */
    public static ListBean arrayPoliticalCatalogListFromData(String str) {
        return new Gson().fromJson(str, ListBean.class);
    }

    public static class ListBean implements Serializable {
        public ArrayList<RegionBean> type;
        public ArrayList<RegionBean> acceptDep;
        public ArrayList<RegionBean> region;

        public List<RegionBean> getType() {
            return type;
        }

        public List<RegionBean> getAcceptDep() {
            return acceptDep;
        }

        public List<RegionBean> getRegion() {
            return region;
        }

        public static class RegionBean implements Serializable {
            public int id;
            public String name;
            /**
             * Starts empty, so a region sent without a children key keeps an empty list, because
             * Gson runs the default constructor. An explicit null in the JSON still sets it to
             * null.
             */
            public ArrayList<ChildrenBean> children = new ArrayList<>();

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean implements Serializable {
                public int id;
                public String name;
                /**
                 * Same default as in RegionBean. The picker's cityList and countryList are lists
                 * of this type, so one class serves both lower levels.
                 */
                public ArrayList<ChildrenBean> children = new ArrayList<>();

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }
            }
        }
    }
}
