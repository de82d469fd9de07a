/*
 * Gson target for one notification record. Every field, including receivedDate, currency and
 * notificationData, arrives as a raw string, so any date, amount or nested structure stays
 * unparsed at this level.
 */
package meldatro.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class NotificationResponseDto {
    @SerializedName("id")
    public String id;
    @SerializedName("notificationTitle")
    public String notificationTitle;
    @SerializedName("notificationMsg")
    public String notificationMsg;
    @SerializedName("notificationType")
    public String notificationType;
    @SerializedName("receivedDate")
    public String receivedDate;
    @SerializedName("currency")
    public String currency;
    @SerializedName("notificationData")
    public String notificationData;
    @SerializedName("notificationTypeId")
    public String notificationTypeId;
    @SerializedName("notificationImage")
    public String notificationImage;
}
