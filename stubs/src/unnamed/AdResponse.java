package unnamed;

/**
 * Stand-in for the ads SDK's ad event: it carries a payload.
 */
public class AdResponse {
    public final String payload;

    public AdResponse(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
