/*
 * Serializable type with no fields or methods of its own.
 */
package com.pelvenix.zambiancityguide.model;

import java.io.Serializable;

public class EmptyRecord implements Serializable {
}
