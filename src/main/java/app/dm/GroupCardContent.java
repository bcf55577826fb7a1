package app.dm;

import app.group.GroupLinkPreview;

import com.dalvitor.pyblock.ui.blake.BlakeParts;

/**
 * The invite card section of a group link (app.actions.ScreenContent kind 0, kind 1 here): the
 * group's name and who created it, by display name.
 */
public final class GroupCardContent implements W3.e {
    public final ChatViewModel viewModel;
    public final int kind;
    public final GroupLinkPreview preview;

    public GroupCardContent(ChatViewModel viewModel, int kind, GroupLinkPreview preview) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.preview = preview;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            String name = this.preview.name.length() == 0 ? app.util4.L_2.u(2131756803, composer) : this.preview.name;
            BlakeParts.plainText(name, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
            BlakeParts.plainText(app.util4.L_2.v(2131756684, new Object[]{this.viewModel.displayName(this.preview.admin)}, composer),
                    BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
        }
        return I3.B_2.a;
    }
}
