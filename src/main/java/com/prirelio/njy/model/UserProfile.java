/*
 * Serializable user record: a boxed Integer id, which may be null, plus eleven public string
 * fields that are stored without any validation.
 */
package com.prirelio.njy.model;

import java.io.Serializable;

public class UserProfile implements Serializable {

    public Integer id;

    public String tup;

    public String nic;

    public String xingb;

    public String weix;

    public String qq;

    public String sheng;

    public String xians;

    public String dis;

    public String tongxdz;

    public String youzbm;

    public String xingm;
}
