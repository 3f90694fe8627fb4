/*
 * Models the store category answer: a ReturnCode and ReturnMsg envelope around a list of
 * categories. Each ResultBean can be written to and read from a Parcel, which is how a choice
 * crosses screens.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.store_classify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response of the store category list for the supplier form.
 */
public class PrimaryBean {

    private int ReturnCode;
    private String ReturnMsg;
    private List<ResultBean> Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * One store category. It travels between screens as a Parcelable, selection included.
     */
    public static class ResultBean implements Parcelable {
        private int id;
        private String name;
        private boolean select;

        /**
         * Reads the fields in the same order writeToParcel writes them: id, name, then the select
         * byte. Changing one order without the other mixes up the values.
         */
        protected ResultBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            // Any nonzero byte counts as selected, which matches the 1 or 0 written below.
            select = in.readByte() != 0;
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
