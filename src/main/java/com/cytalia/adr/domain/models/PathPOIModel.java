/*
 * Carries a list of points of interest, each with its geometry, relative geometry, attributes and
 * the path that reaches it, plus text messages. All coordinates and identifiers are strings.
 * Within this file the nested Poi shadows the package's top-level Poi class.
 */
package com.cytalia.adr.domain.models;

public class PathPOIModel {

	public Poi[] poi;

	public String[] messages;

    @Override
	public String toString()
	{
		return "ClassPojo [poi = "+poi+", messages = "+messages+"]";
	}

	public class Poi
	{
		public Geometry_rel geometry_rel;

		public Path path;

		public Attributes attributes;

		public Geometry geometry;

		@Override
		public String toString()
		{
			return "ClassPojo [geometry_rel = "+geometry_rel+", path = "+path+", attributes = "+attributes+", geometry = "+geometry+"]";
		}

		public class Geometry
		{
			public String z;

			public String y;

			public String x;

			@Override
			public String toString()
			{
				return "ClassPojo [z = "+z+", y = "+y+", x = "+x+"]";
			}
		}

		public class Attributes
		{
			public String Name;

			public String Path_ID;

			public String Building;

			public String Floor;

			@Override
			public String toString()
			{
				return "ClassPojo [Name = "+Name+", Path_ID = "+Path_ID+", Building = "+Building+", Floor = "+Floor+"]";
			}
		}

		/**
		 * Path declares no Attributes of its own, so its attributes field uses the enclosing
		 * Poi.Attributes type with Name, Path_ID, Building and Floor; subpaths are plain strings.
		 */
		public class Path
		{
			public String[] subpaths;

			public Attributes attributes;

			@Override
			public String toString()
			{
				return "ClassPojo [subpaths = "+subpaths+", attributes = "+attributes+"]";
			}
		}

		public class Geometry_rel
		{
			public String z;

			public String y;

			public String x;

			@Override
			public String toString()
			{
				return "ClassPojo [z = "+z+", y = "+y+", x = "+x+"]";
			}
		}
	}
}
