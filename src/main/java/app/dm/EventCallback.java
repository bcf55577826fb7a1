package app.dm;

/**
 * The outcome of handing an event to the mesh (ChatViewModel.sendViaMesh, MeshRuntime.sendWrap's status: 0 when a
 * peer took it, null without a mesh): an event no mesh peer took is marked failed.
 */
public final class EventCallback implements W3.c_2 {
    public final ChatViewModel viewModel;
    public final NostrEvent event;
    public final int kind;

    public EventCallback(ChatViewModel viewModel, NostrEvent event, int kind) {
        this.viewModel = viewModel;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final Object g(Object status) {
        if (status == null || ((Integer) status).intValue() != 0) {
            viewModel.markFailed(event);
        }
        return I3.B_2.a;
    }
}
