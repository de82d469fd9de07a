// Stand-in for Applozic's User: the account registered with the chat service.
package com.applozic.mobicomkit.api.account.user;

public class User {
    String userId;

    public enum AuthenticationType {
        CLIENT((short) 0), APPLOZIC((short) 1);

        private final Short value;

        AuthenticationType(Short value) {
            this.value = value;
        }

        public Short getValue() {
            return value;
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Ignored here, like the other setters below; only the user id is kept.
     */
    public void setEmail(String email) {
    }

    public void setImageLink(String imageLink) {
    }

    public void setDisplayName(String displayName) {
    }

    public void setAuthenticationTypeId(Short authenticationTypeId) {
    }
}
