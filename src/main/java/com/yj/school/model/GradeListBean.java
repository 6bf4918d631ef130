/*
 * Stores one grade entry as six mutable fields whose getters and setters accept any value, null
 * included, and check nothing; the love flag is a boolean, while its count, loveNum, is kept as
 * text.
 */
package com.yj.school.model;

public class GradeListBean {

    /**
     * Grade is a non-static inner class, so Java code can create one only through a GradeListBean
     * instance, as in outer.new Grade(); the outer class holds no state of its own.
     */
    public class Grade {

        private String name;
        private String school;
        private boolean love;
        private String loveNum;
        private String value;
        private String tx;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public boolean isLove() {
            return love;
        }

        public void setLove(boolean love) {
            this.love = love;
        }

        public String getLoveNum() {
            return loveNum;
        }

        public void setLoveNum(String loveNum) {
            this.loveNum = loveNum;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTx() {
            return tx;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }
    }
}
