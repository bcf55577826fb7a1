package app.group

import android.content.Intent
import com.dalvitor.pyblock.data.groups.GroupLine
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The member's side of GroupsStartTest's two-identity test, a second run of the app that SecondRun
 * starts: a new identity, refused a damaged copy of the invite link it is given (-Dgroup.link), opens the link, asks to join, enters the
 * group on the admin's welcome, finds the admin's line in the group's thread, answers it there and
 * leaves the group.
 */
@RunWith(RobolectricTestRunner::class)
class GroupMember {
    private val run = GroupsStartTest()

    @Test
    fun joinAndAnswer() {
        run.prepare()
        val activity = run.launch(Intent(Intent.ACTION_MAIN))
        run.switchGroupsOn(activity)
        // a damaged copy of the link (its signature's end altered) is refused
        val link = System.getProperty("group.link")
        val damaged = run.launch(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link.dropLast(6) + (if (link.endsWith("AAAAAA")) "BBBBBB" else "AAAAAA"))))
        run.waitFor({ "not refused: " + GroupsStartTest.screen(damaged) }) { GroupsStartTest.screen(damaged).takeIf { damaged.getString(2131756678) in it } }
        println("damaged link refused")
        run.askToJoin(link, "Harbour crew")
        println("asked to join")
        val engine = run.waitFor({ "not entered: " + GroupSyncManager.groupState?.threads }, tries = 3000) {
            GroupSyncManager.groupState?.takeIf { e -> e.threads.values.any { it.status == "active" } }
        }
        val gid = engine.threads.entries.first { it.value.status == "active" }.key
        println("entered $gid")
        run.waitFor({ "no line from the admin: " + engine.threads[gid] }, tries = 3000) {
            engine.threads[gid]!!.lines.firstOrNull { (it as GroupLine).text == "Hello crew" && !it.mine }
        }
        // the groups screen shows it as the thread's last line, with its sender; the thread opens
        run.waitFor({ "not shown: " + GroupsStartTest.screen(activity) }) { GroupsStartTest.screen(activity).firstOrNull { it.endsWith(": Hello crew") } }
        println("got the admin's line")
        GroupsStartTest.click(activity, "Harbour crew")
        GroupsStartTest.typeInto(activity.getString(2131756691), "Aye")
        GroupsStartTest.click(activity, activity.getString(2131756837))
        run.waitFor({ "not sent: " + engine.threads[gid] }) { engine.threads[gid]!!.lines.firstOrNull { (it as GroupLine).mine && it.text == "Aye" } }
        println("answered")
        // the member leaves from the group's details
        GroupsStartTest.leaveFromDetails(activity, "Harbour crew")
        run.waitFor({ "not left: " + engine.groups.keys }) { engine.groups.takeIf { gid !in it } }
        println("left")
        // this run goes on (its leave reaching the relays) until the admin has committed it out
        run.waitFor({ "the admin did not see the leave" }, tries = 3000) { java.io.File(System.getProperty("group.done")).takeIf { it.exists() } }
    }

    @After
    fun clear() = run.clear()
}
