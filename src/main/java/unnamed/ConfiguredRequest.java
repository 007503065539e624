package unnamed;

public abstract class ConfiguredRequest extends BaseEvent {

  public final RequestConfig config;

  public ConfiguredRequest(int kind, RequestBuilder builder) {
    super(kind, builder);

    // Creates the builder's config on first use and shares it with this request.
    if (builder.config == null) {
      builder.config = new RequestConfig(0);
    }

    // All requests from one builder share this single config object.
    config = builder.config;
  }
}
