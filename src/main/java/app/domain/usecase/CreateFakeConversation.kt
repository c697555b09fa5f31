/*
 * Turns a list of strings into an alternating fake chat of sent and received items, and keeps a
 * fixed set of placeholder paragraphs on the companion object. The mapping goes by position only:
 * even indices become FakeChatItem.Sent carrying the string, and odd indices become
 * FakeChatItem.Received with null first and the string second. The class holds no state, so one
 * instance can convert any number of lists, and calls made in any order give the same results. The
 * placeholder texts sit on the companion, so callers can read them without creating an instance.
 */
package app.domain.usecase

import com.seldazo.stitchandshare.domain.entity.FakeChatItem

/**
 * Has no constructor parameters or fields, so every instance behaves identically and instances can
 * be shared freely.
 */
class CreateFakeConversation {
    /**
     * mapIndexed keeps input order and length and starts counting at zero, so the chat always
     * opens with a sent item. For example, ["a", "b", "c"] becomes Sent("a"), Received(null, "b"),
     * Sent("c"). A list of four ends with a received item, an empty list gives an empty list, and
     * a single string gives one Sent. Indices are never negative, so the remainder is always 0 or
     * 1. Duplicate strings are kept as separate items, and the parameter name has no effect on the
     * result.
     */
    fun toFakeChatItems(mRefinedStitchedScreenshots: List<String>) =
        mRefinedStitchedScreenshots.mapIndexed { index, item ->
            if (index % 2 == 0) FakeChatItem.Sent(item)
            else FakeChatItem.Received(null, item)
        }

    /**
     * Members here are shared by all instances and reachable as
     * CreateFakeConversation.loremIpsumTexts; the list is built once, when the companion is first
     * initialised.
     */
    companion object {
        /**
         * Ten raw triple-quoted paragraphs of placeholder Latin of differing lengths. Raw strings
         * take backslashes literally, so the text needs no escaping. listOf gives a read-only
         * List, so callers cannot add, remove or replace entries through this reference. Each
         * string is one unbroken paragraph with no line breaks inside it, so anything that splits
         * on newlines gets exactly one piece per entry.
         */
        val loremIpsumTexts = listOf(
            """Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi ultricies vitae ligula nec egestas. Proin pellentesque sodales justo, vel ultrices nibh varius vitae. Suspendisse gravida sem dolor, laoreet dignissim ipsum varius ut. Morbi nec dolor rutrum, scelerisque ligula et, pellentesque ligula. Sed libero massa, vestibulum nec nisi aliquam, auctor volutpat elit. In ut enim tempor, fringilla mi eget, fermentum erat. Donec a erat sit amet enim auctor molestie. Curabitur in leo elit. Maecenas porttitor consectetur mauris in consectetur.""",
            """Quisque at sollicitudin lorem. Curabitur sed venenatis nisi. Nunc luctus placerat tortor, id mattis dolor posuere in. Ut vestibulum mauris vel iaculis venenatis. Phasellus cursus consectetur tellus sit amet viverra. Suspendisse ullamcorper, diam eu sagittis varius, quam sapien tempus ante, quis tempor dolor velit sed eros. Nunc interdum nunc sit amet lacus vulputate, et eleifend augue venenatis. Nam condimentum orci mauris, et vehicula turpis sollicitudin vitae. Nulla fringilla tempor dui, sit amet imperdiet ligula tempor a. Nullam consectetur sed justo vel porttitor. Praesent vehicula justo vulputate lacus suscipit dapibus. Maecenas dapibus tempus tempor.""",
            """Proin faucibus felis in quam tristique posuere quis sed quam. Cras ut elementum enim. Suspendisse iaculis ipsum id quam lacinia ultricies. Sed congue lacus volutpat velit varius, sit amet lacinia quam egestas. Donec et tortor ultricies, scelerisque eros consectetur, porta mi. In efficitur purus diam, in varius nisl congue sit amet. Quisque rhoncus urna ac magna tincidunt, sit amet viverra enim condimentum. Curabitur at sapien sit amet lectus convallis ornare. Vivamus vitae eros eget arcu bibendum efficitur eu eget risus. Sed nibh arcu, gravida sit amet diam vel, molestie consequat nibh. Nam iaculis libero at metus facilisis suscipit. Orci varius natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Nunc commodo, leo et ornare porta, tortor nisi cursus leo, sed aliquet neque urna sed dui. Etiam tincidunt lectus a ante pretium vestibulum. Cras sit amet diam quis urna bibendum gravida. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos.""",
            """Fusce vitae ipsum sollicitudin, sollicitudin erat vel, lacinia neque. Duis vitae mi a urna faucibus laoreet. Duis pharetra sagittis velit, eu imperdiet odio porttitor ut. In et urna pharetra, condimentum velit tincidunt, aliquam ligula. Morbi id tincidunt est. Integer est leo, imperdiet nec lectus malesuada, porta auctor tortor. Pellentesque et laoreet lorem. Curabitur non arcu eget tortor luctus mattis non non massa. Duis nunc urna, bibendum eu ligula bibendum, molestie sollicitudin diam. Vivamus nec est eu justo ullamcorper hendrerit non at neque. Donec molestie porttitor imperdiet. Morbi pellentesque, lectus sed imperdiet pellentesque, erat justo vestibulum sem, et auctor urna enim non enim. Aenean tincidunt arcu sit amet est sagittis dignissim. Fusce tristique facilisis lorem, sit amet sodales tortor tincidunt vel. Praesent sem nibh, molestie ut augue sed, pharetra hendrerit turpis. Curabitur convallis tortor iaculis, pharetra nulla vitae, dignissim leo.""",
            """Etiam justo lorem, placerat vestibulum feugiat id, pellentesque vel risus. Sed eleifend turpis turpis, non interdum nunc aliquet vitae. Nam convallis sit amet tellus ut tempor. Cras sit amet posuere elit. Integer feugiat lorem a magna auctor, sed viverra massa tempor. Praesent eu libero quam. Sed quis quam et ipsum egestas porttitor ac nec odio. In mauris felis, pellentesque vitae nisi a, semper pulvinar ex. Nunc vel lorem erat. Donec feugiat tempor justo non lacinia. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Nam non pulvinar nulla. In tempor rhoncus congue.v""",
            """Fusce condimentum, purus nec feugiat dictum, velit felis congue tellus, eleifend interdum ligula massa ac orci. Cras vestibulum bibendum lacus sed bibendum. Curabitur porta non risus aliquam tincidunt. Proin nisl leo, pretium vel ligula nec, faucibus vestibulum orci. Aliquam posuere a augue id dictum. Nunc non interdum ligula. Proin condimentum fermentum mauris, tincidunt vulputate justo egestas sodales.""",
            """Aliquam vitae fermentum neque. Etiam quis scelerisque urna. Aliquam nec nisl diam. Proin dapibus, odio ut cursus sagittis, libero mi eleifend erat, non vulputate nisl felis id elit. Integer gravida est enim, vel malesuada nulla sodales at. Sed eros nisi, ultrices non bibendum at, tristique sit amet nibh. Curabitur ipsum urna, lobortis et risus eu, aliquet faucibus eros. Proin tincidunt lectus nibh, sit amet tincidunt ante dapibus a. Vestibulum non quam est. Orci varius natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Donec vestibulum egestas massa non suscipit. Duis eu ligula iaculis, malesuada eros ac, vehicula dui. Donec malesuada, magna sed finibus condimentum, eros lectus aliquam odio, vel semper elit nisl ac dolor. In eu ligula consectetur, consequat augue ac, lacinia metus.""",
            """Quisque diam libero, molestie vitae consectetur a, vehicula in leo. Sed et egestas nibh, in hendrerit justo. Quisque ultricies, mauris id malesuada accumsan, nulla nunc vestibulum erat, ac pulvinar leo arcu eget velit. Pellentesque hendrerit faucibus eleifend. Praesent lobortis elit a lorem pharetra lobortis non viverra neque. Nunc vitae quam in ex interdum sodales. Vivamus vel dui placerat, blandit turpis sit amet, consectetur ipsum.""",
            """Morbi consectetur enim quis mollis ultricies. Nulla nec diam ac diam sollicitudin vestibulum et semper est. Ut nec suscipit sapien. Fusce eget pretium velit. Nullam a convallis mi, at pellentesque magna. Cras laoreet, quam vel consectetur consequat, justo sapien viverra ipsum, eu imperdiet tortor nisl vel dui. Etiam et magna dui. Etiam id nisl arcu. Proin dui sem, blandit a pulvinar imperdiet, ultricies eu ipsum. Nunc iaculis fringilla tristique. Donec elit velit, ullamcorper lobortis odio eget, aliquam sodales est.""",
            """Duis nec tellus vehicula urna imperdiet sodales eget sit amet metus. Aliquam sed commodo est. Aliquam vel libero tempor, lacinia leo hendrerit, pharetra massa. Fusce diam nisi, dapibus non enim at, tempor molestie ipsum. Donec cursus eros ut dolor commodo tristique. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nullam condimentum consectetur urna, quis tincidunt dolor accumsan sit amet."""
        )
    }
}
