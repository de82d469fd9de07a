// Stand-in for Applozic's User: the account registered with the chat service.
package com.applozic.mobicomkit.api.account.user;

public class User {
    String userId;
    private String email;
    private String imageLink;
    private String displayName;
    private Short authenticationTypeId;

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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAuthenticationTypeId(Short authenticationTypeId) {
        this.authenticationTypeId = authenticationTypeId;
    }
}
