/*
 * Holds resource entries, each with a type, a count and an array of ids.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class CounterModel {

        public ArrayList<ResourceObject> resourceObject;


        public  class ResourceObject{
            public String resourceType;
            /**
             * resourceCount is a separate field and is not derived from resourceIds.length.
             */
            public int resourceCount;
            public String[] resourceIds;

        }
    }
