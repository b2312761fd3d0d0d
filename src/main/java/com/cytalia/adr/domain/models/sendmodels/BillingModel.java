/*
 * Wraps one invc billing record in a field also named invc.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class BillingModel {
    public invc invc;

}
