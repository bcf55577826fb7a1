package norravio;

/** A channel's detail as ComposeCaseLambda's never-created case 6 hands it to SettingsDialogs.ChannelDetailScreen; no file reads a member. */
public final class ChannelDetail {
}
