/*
 * Holds one client's name, phone, sex and eye-state flag plus a second copy of the phone, with a
 * Builder that fills only sex and eyeState.
 */
package io.dcloud.H58E8B8B4.ui.house.report;

/**
 * One client row of the report form. phone is what is sent (masked while eyeState is on);
 * unXinPhone keeps the number as typed.
 */
public class ReportClientBean {
    private String name;
    private String phone;
    private String sex;
    private boolean eyeState;
    private String unXinPhone;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public boolean isEyeState() { return eyeState; }
    public void setEyeState(boolean eyeState) { this.eyeState = eyeState; }
    public String getUnXinPhone() { return unXinPhone; }
    public void setUnXinPhone(String unXinPhone) { this.unXinPhone = unXinPhone; }

    public static class Builder {
        /**
         * build() returns this same instance every time, so a Builder reused after build keeps
         * changing the bean it already handed out.
         */
        private final ReportClientBean bean = new ReportClientBean();

        public Builder sex(String sex) {
            bean.sex = sex;
            return this;
        }

        public Builder eyeState(boolean eyeState) {
            bean.eyeState = eyeState;
            return this;
        }

        /**
         * name, phone and unXinPhone remain null until their setters are called.
         */
        public ReportClientBean build() {
            return bean;
        }
    }
}
