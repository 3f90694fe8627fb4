/*
 * Wraps the delivery area types. Only SendAreaBean holds data: a Serializable value with setters,
 * so code can fill it and pass it on as a Serializable.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.delivery;

import java.io.Serializable;
import java.util.List;

public class CheckOpenBean {

    public static class ResultBean {

        /**
         * The chosen delivery area: province, city and the district ids, with the district names
         * joined by commas.
         */
        public static class SendAreaBean implements Serializable {
            private String name;
            /**
             * Province id; level2 is the city id within that province.
             */
            private int level1;
            private int level2;
            /**
             * District ids for the chosen city. name holds the matching district names joined by
             * commas, so both are meant to be set together to stay in step.
             */
            private List<Integer> level3;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getLevel1() {
                return level1;
            }

            public void setLevel1(int level1) {
                this.level1 = level1;
            }

            public int getLevel2() {
                return level2;
            }

            public void setLevel2(int level2) {
                this.level2 = level2;
            }

            public List<Integer> getLevel3() {
                return level3;
            }

            public void setLevel3(List<Integer> level3) {
                this.level3 = level3;
            }
        }
    }
}
