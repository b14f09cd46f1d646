/** Stand-in for the MTOP gateway SDK's JsonTypeEnum: the JSON shape a caller asks the gateway to answer in. */
package mtopsdk.mtop.domain;

public enum JsonTypeEnum {
    JSON("json"),
    ORIGINALJSON("originaljson");

    private final String jsonType;

    JsonTypeEnum(String jsonType) {
        this.jsonType = jsonType;
    }

    public String getJsonType() {
        return jsonType;
    }
}
