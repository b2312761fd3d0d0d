/*
 * Holds a single splash string; toString wraps it as "ClassPojo [splash = ...]".
 */
package com.cytalia.adr.domain.models;

public class SplashModel {
	public String splash;

	@Override
	public String toString() {
		return "ClassPojo [splash = " + splash + "]";
	}
}
