/*
 * Wraps a list of Address entries as the payload d of a BaseResponseModel; each Address holds
 * contact and location strings plus a flag marking whether it is selected.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

public class AddressModel extends BaseResponseModel {
    private List<Address> d;

    public List<Address> getD() {
        return d;
    }

    public void setD(List<Address> d) {
        this.d = d;
    }

    public static class Address implements Serializable{
        public String id;
        public String name;//用户名
        public String phone;//手机
        public String address;//地址
        public String province;//地址
        public String city;//地址
        public String area;//地址
        public boolean isSelect;//是否是选中地址

         /**
          * Sets only name, phone, address and isSelect; id, province, city and area stay null
          * until assigned directly, and the class declares no no-argument constructor.
          */
         public Address(String name, String phone, String address, boolean isSelect) {
            this.name = name;
            this.phone = phone;
            this.address = address;
            this.isSelect = isSelect;
        }

    }
}
