/*
 * Eight fixed constants: four location slots and four category slots.
 */
package sge.aladdin.cmms.constants;

public enum Inspection {
  LOCATION_1, LOCATION_2, LOCATION_3, LOCATION_4,
  CATEGORY_1, CATEGORY_2, CATEGORY_3, CATEGORY_4
}
