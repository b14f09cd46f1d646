package com.taobao.login4android.constants;

/** Stand-in for the sign-in SDK's LoginConstants: the sign-in and sign-out type names put into broadcasts. */
public class LoginConstants {

    public enum LoginSuccessType {
        TBLoginTypeManualLogin("manual"),
        TBLoginTypeAutoLogin("auto");

        private final String type;

        LoginSuccessType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum LogoutType {
        NORMAL_LOGOUT("normal"),
        CHANGE_ACCOUNT("changeAccount");

        private final String type;

        LogoutType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
