/*
 * Holds fixed in-memory sample catalog data: lists of apps, games, featured apps, featured games
 * and reviews, each built once when the class is initialized. Only static fields are declared, so
 * callers read these lists directly without creating an instance. Entries refer to each other only
 * through string ids, for example a review's second argument naming a GameItem id. Nothing in this
 * class checks that those ids resolve or that copies of the same id stay consistent. The titles
 * and descriptions are Vietnamese display text, and the icons are Android drawable resource ids.
 */
package app.core;

import com.landario.hub.data.model.ItemCapabilityState;
import com.landario.hub.hub.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProductCatalog {

    /**
     * Five apps in two groups of flags: the first three pass true, false, false in the three
     * boolean slots and the last two pass false, true, false. Every entry uses
     * ItemCapabilityState.RESOLVED, a null argument and two empty strings in the trailing slots,
     * so only the id, text, icon and booleans differ between entries.
     */
    public static final List<AppItem> apps = CollectionsKt.listOf(
        new AppItem("app_netflix_tts", "Phụ Đề Netflix", "Đọc phụ đề Netflix bằng TTS", R.drawable.ic_app_netflix_tts, true, false, false, ItemCapabilityState.RESOLVED, null, "", ""),
        new AppItem("app_translate_free", "Dịch bằng nút", "Dịch nhanh mọi game", R.drawable.icon_translate, true, false, false, ItemCapabilityState.RESOLVED, null, "", ""),
        new AppItem("app_reader", "Đọc module", "Module donate riêng", R.drawable.icon_reader, true, false, false, ItemCapabilityState.RESOLVED, null, "", ""),
        new AppItem("app_premium_ocr", "Phím & TTS", "Đọc và hiện phụ đề", R.drawable.icon_ocr, false, true, false, ItemCapabilityState.RESOLVED, null, "", ""),
        new AppItem("app_auto_translate", "Dịch tự động", "Dịch bằng Google", R.drawable.icon_auto_translate, false, true, false, ItemCapabilityState.RESOLVED, null, "", "")
    );

    /**
     * Six games, one for each GameStatus used here: NO_MODULE, READY, NOT_OWNED,
     * OWNED_NOT_DOWNLOADED, UPDATE_AVAILABLE and INCOMPATIBLE. Exactly one of the first three
     * booleans is true in every entry, and the fourth boolean is true throughout. Icons are
     * reused: action_heroes shares the adventure icon and horror_night shares the puzzle icon.
     */
    public static final List<GameItem> games = CollectionsKt.listOf(
        new GameItem("game_mini_puzzle", "Mini Puzzle", "Game giải đố nhẹ nhàng", R.drawable.icon_puzzle, "Puzzle Studio", true, false, false, true, GameStatus.NO_MODULE),
        new GameItem("game_adventure_demo", "Adventure Demo", "Phiêu lưu miễn phí", R.drawable.icon_adventure, "Adventure Games Inc", true, false, false, true, GameStatus.READY),
        new GameItem("game_rpg_classic", "RPG Classic", "Nhập vai cổ điển có module Việt hóa", R.drawable.icon_rpg, "Classic RPG Studio", false, false, true, true, GameStatus.NOT_OWNED),
        new GameItem("game_strategy_premium", "Strategy Premium", "Chiến thuật cao cấp", R.drawable.icon_strategy, "Strategy Masters", false, true, false, true, GameStatus.OWNED_NOT_DOWNLOADED),
        new GameItem("game_action_heroes", "Action Heroes", "Hành động nhanh nhịp độ cao", R.drawable.icon_adventure, "Hero Games Ltd", true, false, false, true, GameStatus.UPDATE_AVAILABLE),
        new GameItem("game_horror_night", "Horror Night", "Kinh dị sinh tồn đầy thử thách", R.drawable.icon_puzzle, "Dark Entertainment", false, false, true, true, GameStatus.INCOMPATIBLE)
    );

    /**
     * Repeats the app_translate_free entry from apps with identical arguments, but as a separately
     * constructed object rather than a reference to the one in apps.
     */
    public static final List<AppItem> featuredApps = CollectionsKt.listOf(
        new AppItem("app_translate_free", "Dịch bằng nút", "Dịch nhanh mọi game", R.drawable.icon_translate, true, false, false, ItemCapabilityState.RESOLVED, null, "", "")
    );

    /**
     * Re-creates game_adventure_demo with an empty string in the fifth argument where games passes
     * a non-empty name; all other arguments match, so a field-by-field comparison of the two
     * copies finds that one difference.
     */
    public static final List<GameItem> featuredGames = CollectionsKt.listOf(
        new GameItem("game_adventure_demo", "Adventure Demo", "Phiêu lưu miễn phí", R.drawable.icon_adventure, "", true, false, false, true, GameStatus.READY)
    );

    /**
     * Eight reviews, each naming a game id from games together with that game's title. Six are
     * PUBLISHED, one per game, so filtering on PUBLISHED yields exactly one review for each game.
     * review_007_draft is DRAFT and review_008_pending is PENDING, and both add a second review
     * for strategy_premium and rpg_classic. The published reviews mix COMPLETED, NOT_STARTED and
     * IN_PROGRESS completion states.
     */
    public static final List<ReviewItem> reviews = CollectionsKt.listOf(
        new ReviewItem("review_001", "game_rpg_classic", "RPG Classic", "Hành trình nhập vai đầy cảm xúc", "Một tựa game RPG với câu chuyện sâu sắc và hệ thống chiến đấu thú vị. Đồ họa tuyệt đẹp cùng lối kể chuyện hấp dẫn.", "RPG Classic mang người chơi vào một thế giới giả tưởng rộng lớn với hệ thống nhiệm vụ đa dạng. Cốt truyện được xây dựng chặt chẽ, các nhân vật có chiều sâu tâm lý rõ ràng. Hệ thống chiến đấu theo lượt kết hợp yếu tố chiến thuật, đòi hỏi người chơi phải tính toán kỹ trước mỗi trận đánh. Bản Việt hóa dịch mượt, giữ được văn phong gốc của game.", R.drawable.icon_rpg, "2026-09-10", ReviewStatus.PUBLISHED, CompletionState.COMPLETED),
        new ReviewItem("review_002", "game_strategy_premium", "Strategy Premium", "Chiến thuật đỉnh cao cho game thủ hardcore", "Độ khó cao nhưng cực kỳ bổ ích cho những ai yêu thích thử thách. Yêu cầu tư duy logic và lên kế hoạch chi tiết.", "Strategy Premium không dành cho người chơi thích giải trí nhẹ nhàng. Mỗi quyết định trong game đều ảnh hưởng lâu dài đến toàn bộ chiến dịch. Giao diện phức tạp lúc đầu nhưng càng chơi càng thấy chiều sâu chiến thuật.", R.drawable.icon_strategy, "2026-09-12", ReviewStatus.PUBLISHED, CompletionState.NOT_STARTED),
        new ReviewItem("review_003", "game_adventure_demo", "Adventure Demo", "Phiêu lưu nhẹ nhàng cho mọi lứa tuổi", "Game phù hợp cho người mới bắt đầu với đồ họa đẹp mắt. Cốt truyện đơn giản nhưng không kém phần thú vị.", "Adventure Demo là lựa chọn tốt cho người mới bắt đầu làm quen với thể loại phiêu lưu. Điều khiển đơn giản, các câu đố trong game không quá khó, phù hợp để chơi giải trí. Phần âm nhạc và hiệu ứng hình ảnh được đầu tư khá kỹ.", R.drawable.icon_adventure, "2026-09-14", ReviewStatus.PUBLISHED, CompletionState.COMPLETED),
        new ReviewItem("review_004", "game_mini_puzzle", "Mini Puzzle", "Game giải đố thư giãn cuối tuần", "Những câu đố thông minh giúp rèn luyện trí não. Phù hợp chơi trong thời gian nghỉ ngơi ngắn.", "Mini Puzzle gồm hơn 100 màn chơi với độ khó tăng dần. Mỗi màn đều có cách giải riêng, không lặp lại công thức cũ. Game phù hợp chơi trong lúc chờ đợi hoặc nghỉ giải lao ngắn.", R.drawable.icon_puzzle, "2026-09-13", ReviewStatus.PUBLISHED, CompletionState.NOT_STARTED),
        new ReviewItem("review_005", "game_action_heroes", "Action Heroes", "Nhịp độ dồn dập, hành động mãn nhãn", "Combat nhanh, hiệu ứng đẹp mắt. Bản Việt hóa vừa cập nhật theo phiên bản mới nhất của game.", "Action Heroes tập trung vào tốc độ và phản xạ. Hệ thống combo đa dạng cho phép người chơi sáng tạo nhiều lối chơi khác nhau. Bản Việt hóa vừa cập nhật để tương thích với patch mới nhất.", R.drawable.icon_adventure, "2026-09-15", ReviewStatus.PUBLISHED, CompletionState.COMPLETED),
        new ReviewItem("review_006", "game_horror_night", "Horror Night", "Kinh dị sinh tồn căng thẳng từng giây", "Bầu không khí u ám, jump scare được tính toán kỹ. Module Việt hóa hiện chưa tương thích bản mới.", "Horror Night xây dựng bầu không khí căng thẳng xuyên suốt bằng âm thanh và ánh sáng. Người chơi phải vừa giải đố vừa tránh kẻ thù rình rập. Lưu ý: module Việt hóa hiện không tương thích với phiên bản game mới nhất, đang chờ cập nhật.", R.drawable.icon_puzzle, "2026-09-11", ReviewStatus.PUBLISHED, CompletionState.IN_PROGRESS),
        new ReviewItem("review_007_draft", "game_strategy_premium", "Strategy Premium", "[DRAFT] Bản mở rộng mới có gì hay?", "Bài đang soạn, chưa gửi duyệt.", "Nội dung đang soạn, chưa hoàn chỉnh.", R.drawable.icon_strategy, "2026-09-16", ReviewStatus.DRAFT, CompletionState.NOT_STARTED),
        new ReviewItem("review_008_pending", "game_rpg_classic", "RPG Classic", "[PENDING] So sánh các class trong RPG Classic", "Bài đã gửi, đang chờ OWNER duyệt.", "Nội dung chờ duyệt, chưa công khai.", R.drawable.icon_rpg, "2026-09-16", ReviewStatus.PENDING, CompletionState.NOT_STARTED)
    );
}
