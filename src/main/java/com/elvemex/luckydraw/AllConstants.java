/*
 * Holds the app's shared text tables and settings as public static fields, with no methods. Most
 * tables are two-dimensional arrays. The first index picks a language row: 0 is simplified
 * Chinese, 1 is traditional Chinese and 2 is English, judging by their content. The second index
 * picks an item, so an item must keep the same position in every row. Many entries pack a whole
 * list into one string, with semicolons between the items. Several messages are assembled from
 * app_name, coin_for_hint and reward_ads_coin during class initialization, so they keep the values
 * those fields held at that moment.
 */
package com.elvemex.luckydraw;

public class AllConstants {

    /**
     * Every language slot holds the same word, so any row index from 0 to 2 gives identical text.
     */
    public static final String[] lang_loading_name = { "loading", "loading", "loading" };

    public static final String appName_vmt = "com.elvemex.luckydraw";
    public static final String appName_bj21 = "com.elvemex.greeting2019";
    /**
     * Holds five entries, each the luckydraw package name; appName_bj21 is not among them.
     */
    public static final String[] appName = { appName_vmt, appName_vmt, appName_vmt, appName_vmt, appName_vmt };
    /**
     * This array is not final, but the dialog tables below copy these titles into new strings
     * during class initialization. Assigning app_name[2] later therefore changes direct reads of
     * this array but not tv_mm_exit_game[2][0] and the like. Java runs static initializers in
     * textual order and rejects simple-name forward references, so this field must stay above
     * every table that uses it.
     */
    public static String[] app_name = { "万能随机选择抽奖工具", "萬能隨機選擇抽獎工具", "Random Picker Luck Draw Tool" };

    /**
     * Defaults for a new player are level 1 and 100 coins, with progress 0 stored as a double so
     * it can carry fractions.
     */
    public static final int default_current_player_level = 1;
    public static final int default_current_player_coh = 100;
    public static final double default_current_player_level_progress = 0;

    /**
     * This field is not final, so any class can reassign the base path at runtime; photo_from and
     * photo_to are likewise mutable shared ints.
     */
    public static String Internet_path = "http://www.app-host.example/apps/img_share/";
    public static int photo_from = 1;
    public static int photo_to = 20;

    /**
     * String.split(";") yields 26 single letters, because split drops the trailing empty string
     * after the last semicolon.
     */
    public static final String AZ = "A;B;C;D;E;F;G;H;I;J;K;L;M;N;O;P;Q;R;S;T;U;V;W;X;Y;Z;";
    /**
     * Each row is a one-element array that holds the whole list, so read [lang][0] and split it on
     * ";". The English row has no trailing semicolon, yet split still yields twelve names, the
     * same count as the Chinese rows.
     */
    public static final String[][] month = {
            {"一月;二月;三月;四月;五月;六月;七月;八月;九月;十月;十一月;十二月;"},
            {"一月;二月;三月;四月;五月;六月;七月;八月;九月;十月;十一月;十二月;"},
            {"January;February;March;April;May;June;July;August;September;October;November;December"} };
    public static final String[][] wuhang = {
            {"金;木;水;火;土;"},
            {"金;木;水;火;土;"},
            {"Metal;Wood;Water;Fire;Earth;"} };
    /**
     * The English row puts a space after each semicolon, so split(";") returns " Ox", " Tiger" and
     * so on with a leading space unless the reader trims them; the Chinese rows have no spaces.
     */
    public static final String[][] Zodiac = {
            {"鼠;牛;虎;兔;龙;蛇;马;羊;猴;鸡;狗;猪;"},
            {"鼠;牛;虎;兔;龍;蛇;馬;羊;猴;雞;狗;豬;"},
            {"Mouse; Ox; Tiger; Rabbit; Dragon; Snake; Horse; Sheep; Monkey; Rooster; Dog; Pig;"} };
    /**
     * All three rows are identical, so the language index changes nothing here; split gives ten
     * items, and Daizi below behaves the same way with twelve.
     */
    public static final String[][] Tiangan = {
            {"甲;乙;丙;丁;戊;己;庚;辛;壬;癸;"},
            {"甲;乙;丙;丁;戊;己;庚;辛;壬;癸;"},
            {"甲;乙;丙;丁;戊;己;庚;辛;壬;癸;"} };
    public static final String[][] Daizi = {
            {"子;丑;寅;卯;辰;巳;午;未;申;酉;戌;亥;"},
            {"子;丑;寅;卯;辰;巳;午;未;申;酉;戌;亥;"},
            {"子;丑;寅;卯;辰;巳;午;未;申;酉;戌;亥;"} };
    /**
     * Every row starts the week on Monday; the English row has no trailing semicolon but still
     * splits into seven names.
     */
    public static final String[][] day = {
            {"星期一;星期二;星期三;星期四;星期五;星期六;星期日;"},
            {"星期一;星期二;星期三;星期四;星期五;星期六;星期日;"},
            {"Monday;Tuesday;Wednesday;Thursday;Friday;Saturday;Sunday"} };

    // Generic dialog box
    public static final String[][] dialog_box_content = {
            { app_name[0], "", "明白", "",
                    "",
                    "没有互联网连线，请检查你手机连线状态。" },
            { app_name[1], "", "明白", "",
                    "",
                    "沒有互聯網連線，請檢查你手機連線狀態。" },
            { app_name[2], "", "OK", "",
                    "",
                    "No Internet connection. Please kindly check your phone connection status." } };

    /**
     * Labels run English, traditional, simplified, the reverse of the row order, so label k names
     * language row 2 - k. For example, label 0 (English) matches row 2, and label 2 (simplified)
     * matches row 0.
     */
    public static final String[][] btn_lang = {
            { "英文", "繁体中文", "简体中文", }, // English, Traditional Chinese, Simplified Chinese
            { "英文", "繁體中文", "簡體中文", },
            { "English", "Traditional Chi", "Simplified Chi" } };

    /**
     * Positions are settings, clear and OK; the English clear label is only "C", while the Chinese
     * rows spell the word out.
     */
    public static final String[][] btn_no = {
            {"语言设定", "清除", "确定"}, // Settings, Clear, OK
            {"語言設定", "清除", "確定"},
            {"Settings", "C", "OK"} };

    // Dice numbers
    public static final String[][] dice_word = {
            {"双", "单", "大", "小", "骰子数量: "}, // Even, Odd, Big, Small, Number of dice
            {"雙", "單", "大", "細", "骰子數量: "},
            {"Even", "Odd", "Big", "Small", "Number of dice: "} };
    /**
     * Holds the Unicode die faces U+2680 to U+2685, one to six pips, separated like the other
     * lists so that split(";") yields six characters in face order.
     */
    public static final String dice_no = "\u2680;\u2681;\u2682;\u2683;\u2684;\u2685;";

    // Dialog Box (III): range
    public static final String[][] number_range = {
            {"请输入数字范围", "起始数字: ", "数字间距: ", "完结数字: ", "确定", "取消", "将产生的数字：", "'完结数字' 必须大于 '起始数字'", "编辑数字范围"},
            {"請輸入數字範圍", "起始數字: ", "數字間距: ", "完結數字: ", "確定", "取消", "將產生的數字: ", "'完結數字' 必須大於 '起始數字'", "編輯數字範圍"},
            {"Please input number range", "Start number: ", "Number interval: ", "End number: ", "OK", "Cancel", "Number to be generated: ", " 'End number' must be greater than 'Start number'.", "Edit number range"} };
    /**
     * Each row lists the twelve signs starting from Aries in the same order, with a trailing
     * semicolon that split ignores.
     */
    public static final String[][] constellation = {
            {"白羊座;金牛座;双子座;巨蟹座;狮子座;处女座;天秤座;天蝎座;射手座;摩羯座;水瓶座;双鱼座;"},
            {"白羊座;金牛座;雙子座;巨蟹座;獅子座;處女座;天秤座;天蠍座;射手座;摩羯座;水瓶座;雙魚座;"},
            {"Aries;Taurus;Gemini;Cancer;Leo;Virgo;Libra;Scorpius;Sagittarius;Capricornus;Aquarius;Pisces;"} };

    /**
     * In each row, element 0 is the default name list, element 1 is the input instruction and
     * element 2 is the edit-dialog title. The lists mix "; " and ";" separators, so split items
     * may start with a space and need trimming before they are compared.
     */
    public static final String[][] sample_names = {
            {"诸葛亮; 马超; 关羽; 赵子龙; 刘备; 张飞; 黄盖; 周瑜; 曹操; 司马懿;", "请输入名字，并利用标点符号分号把名字分开。\n请勿输入英文单引或双引号。", "编辑名字"},
            {"諸葛亮; 馬超; 關羽; 趙子龍; 劉備; 張飛; 黃蓋; 周瑜; 曹操; 司馬懿;", "請輸入名字，並利用標點符號分號把名字分開。\n請勿輸入英文單引或者雙引號。", "編輯名字"},
            {"James Carter; Ronald Reagan; George H. W. Bush; William J. Clinton; George W. Bush;Barack Obama; Donald J. Trump; Queen Elizabeth;",
                    "Please type the names separated by semicolon.\nPlease do not use any single or double quotation marks.",
                    "Edit names" } };

    /**
     * Each row holds seventeen labels in the same order, with the language-settings entry at index
     * 7. Inserting or removing a label shifts every later index, so all three rows must change
     * together.
     */
    public static final String[][] btn_mm = {
            {"随机抽 A - Z", "随机抽月份", "随机抽星期天", "随机抽星座", "随机抽 1 - 100 (Bingo)", "随机抽自定名字", "自定数字范围随机抽数字", "语言设定", "随机抽生肖", "随机抽天干", "随机抽地支", "随机抽天干地支", "随机抽五行", "随机抽六合彩号码", "我的列表", "随机抽52咭牌", "随机抽骰子"},
            {"隨機抽 A - Z", "隨機抽月份", "隨機抽星期天", "隨機抽星座", "隨機抽 1 - 100 (Bingo)", "隨機抽自定名字", "自定數字範圍隨機抽數字", "語言設定", "隨機抽生肖", "隨機抽天干", "隨機抽地支", "隨機抽天干地支", "隨機抽五行", "隨機抽六合彩號碼", "我的列表", "隨機抽52咭牌", "隨機抽骰子"},
            {"Random draw A - Z", "Random draw months", "Random draw days", "Random draw constellation", "Random draw 1 - 100 (Bingo)", "Random draw names", "Random draw numbers in customized range", "Language settings", "Random draw Zodiac", "Random draw Tiāngān", "Random draw Dìzhī", "Random draw Tiāngān Dìzhī", "Random draw Wǔháng", "Random draw Mark6 numbers", "My lists", "Random draw 52 cards", "Random roll dice" } };

    // More options
    public static final String[][] btn_options = {
            {"允许重复", "降序：最新在最上方", "分享随机结果"},
            {"允許重複", "降序：最新在最上方", "分享隨機結果"},
            {"Allow repeat", "Reverse order: Last drawn at top", "Share random result"} };

    /**
     * Element 0 is generate, element 1 is clear results, and elements 2 to 4 are difficulty names.
     */
    public static final String[][] tv_diff = {
            {"产生", "清除结果", "中级", "高级", "专家"},
            {"產生", "清除結果", "中級", "高級", "專家"},
            {"Generate", "Clear results", "Medium", "Hard", "Expert"} };
    /**
     * Entries are title, message, accept and decline; the app_name titles are spliced into the
     * text when the class loads.
     */
    public static final String[][] tv_mm_rating_text = {
            {"为'" + app_name[0] + "'评分", "如果你认为'" + app_name[0] + "'有用，可否为此程式评分？感谢你的支持！", "现在去评分！" , "不用了，谢谢！"},
            {"為'" + app_name[1] + "'評分", "如果你認為'" + app_name[1] + "'有用，可否為此程式評分？感謝你的支持！", "現在去評分！" , "不用了，謝謝！"},
            {"Rate '" + app_name[2] + "'", "If you think that '" + app_name[2] + "' is useful, could you help rating it? It takes less than 1 minute to complete. Thanks for your support!", "Rate it now!" , "No thanks."} };
    /**
     * This table and the dialog tables below share the layout title, message, positive button,
     * negative button, with element 0 always the matching app_name entry.
     */
    public static final String[][] tv_no_record_text = {
            {app_name[0], "暂时没有任何记录，请玩数学游戏才能产生记录！", "明白", "不用了，谢谢！"},
            {app_name[1], "暫時沒有任何記錄,請玩數學遊戲才能產生記錄!", "明白", "不用了，謝謝！"},
            {app_name[2], "No record at the moment! Please kindly please play math games in order to have records", "OK", "No thanks."} };
    public static final String[][] tv_all_items_drawn_text = {
            {app_name[0], "所有物件已随机抽出。", "明白", "不用了，谢谢！"},
            {app_name[1], "所有物件已隨機抽出。", "明白", "不用了，謝謝！"},
            {app_name[2], "All items are randomly drawn.", "OK", "No thanks."} };

    public static final String[][] tv_mm_exit_game = {
            {"" + app_name[0], "你是否要离开游戏?", "是", "否"},
            {"" + app_name[1], "你是否要離開遊戲?", "是", "否"},
            {"" + app_name[2], "Wanna exit game?", "Yes", "No"} };

    /**
     * Holds seven entries: title, prompt, then the labels OK, share, hints, earn coins and check.
     */
    public static final String[][] tv_mm_please_select_cell = {
            {"" + app_name[0], "请先选择方格", "好的", "分享", "提示", "赚金币", "查错"},
            {"" + app_name[1], "請先選擇方格。", "好的", "分享", "提示", "賺金幣", "查錯"},
            {"" + app_name[2], "Please kindly select the cell.", "OK", "Share", "Hints", "Earn coins", "Check"} };

    /**
     * Holds fourteen labels per row; entries 11 to 13 name the languages in row order (simplified,
     * traditional, English), which is the opposite of btn_lang.
     */
    public static final String[][] tv_edit = {
            {"请选择可能数字", "已选择的数字：", "语言设定", "数独教学", "每天数独挑战", "确定", "取消", "载入中...", "我的记录", "最佳时间", "等级", "简体中文", "繁体中文", "英文"}, // 等级 = Level
            {"請選擇可能數字", "已選擇的數字：", "語言設定", "數獨教學", "每日數獨挑戰", "確定", "取消", "載入中...", "我的記錄", "最佳時間", "等級", "簡體中文", "繁體中文", "英文"}, // 等級 = Level
            {"Please choose possible numbers", "Chosen numbers:", "Language", "Tutorials", "Daily challenge", "OK", "Cancel", "Loading...", "My record", "Best time", "Level", "Simplified Chi", "Traditional Chi", "English"}
    };

    /**
     * The five values are stored as text, so arithmetic needs parsing first, for example
     * Integer.parseInt("20") gives 20.
     */
    public static final String[] tv_diff_coins = {"5", "10", "20", "30", "40"};

    public static final String[][] dialog_start_game = {
            {app_name[0], "本程式有无限数独，当你完成一个后，你可以任何时间地方玩多少个数独。", "立即开始数独", "否"}, // Start sudoku
            {app_name[1], "本程式有無限數獨，當你完成一個後，你可以任何時間地方玩多少個數獨。", "立即開始數獨!", "否"},
            {app_name[2], "There are UNLIMITED Sudoku games in this app. You can play as many as you like anywhere anytime.", "Start game now!", "No"} };
    public static final String[][] dialog_main_exit = {
            {app_name[0], "是否要离开 '"+app_name[0]+"'?", "是", "否"},
            {app_name[1], "是否要離開 '"+app_name[1]+"'?", "是", "否"},
            {app_name[2], "Wanna exit '"+app_name[2]+"'?", "Yes", "No"} };

    // Dialog Box (II)
    public static final String[][] dialog_share = {
            {app_name[0], "'分享'可以把数独游戏截图和分享，想不想把数独游戏截图？", "是", "否"},
            {app_name[1], "'分享'可以把數獨遊戲截圖和分享，想不想把數獨遊戲截圖？", "是", "否"},
            {app_name[2], "'Share' allows you to take a screenshot of this Sudoku and share. Wanna keep a screenshot?", "Yes", "No"} };
    /**
     * This field is mutable, but dialog_hint reads it only once, at class initialization. The
     * English hint therefore keeps saying "costs 50 coins" even if the field is later set to 80,
     * while code that reads coin_for_hint directly would see 80.
     */
    public static int coin_for_hint = 50;
    public static final String[][] dialog_hint = {
            {app_name[0], "提示能告诉你其中一个格子的数字，但是每个提示需要" + coin_for_hint + "金币，请问要不要提示?", "是", "否"},
            {app_name[1], "提示能告訴你其中一個格子的數字，但是每個提示需要" + coin_for_hint + "金幣，請問要不要提示?", "是", "否"},
            {app_name[2], "A hint can tell you the number of an empty cell. However, every hint costs " + coin_for_hint + " coins. Wanna ask for a hint?", "Yes", "No"} };
    public static final String[][] insufficient_coins = {
            {app_name[0], "对不起！你暂时没有足够金币换取提示。", "好的", "否"},
            {app_name[1], "對不起！你暫時沒有足夠金幣換取提示。", "好的", "否"},
            {app_name[2], "Sorry! You don't have sufficient coins to ask for a hint.", "OK", "No"} };

    // Dialog Box (V): Congratulations! Game completed!
    public static final String[][] dialog_game_completed = {
            {app_name[0], "恭喜你！你已完成这个数独！你賺了", "金幣，想不想再玩另一个数独?", "是", "否"},
            {app_name[1], "恭喜你！你已完成這個數獨！你賺了", "金幣，想不想再玩另一個數獨?", "是", "否"},
            {app_name[2], "Congratulation! You have completed the Sudoku! You earned ", " coins. Wanna play another one?", "Yes", "No"} };

    // Dialog Box (VI): Check for mistakes
    public static final String[][] dialog_check_mistakes = {
            {app_name[0], "恭喜你! 你输入的数字没有错!", "对不起! 你输入的数字有", "个错误", "明白", "否"},
            {app_name[1], "恭喜你! 你輸入的數字沒有錯!", "對不起! 你輸入的數字有", "個錯誤", "明白", "否"},
            {app_name[2], "Good! Your numbers have no mistakes.", "Sorry! There ", " in your numbers.", "OK", "No"} };

    // Dialog Box (VII): Are you sure to restart game?
    public static final String[][] dialog_clear_input = {
            {app_name[0], "是否要清除所有输入，并重新游戏?", "是", "否"},
            {app_name[1], "是否要清除所有輸入，並重新遊戲?", "是", "否"},
            {app_name[2], "Wanna clear all inputs and restart?", "Yes", "No"} };

    // Dialog Box (VIII): Do you wish to get M coins for watching ads?
    public static int reward_ads_coin = 100;
    /**
     * This table and congs_reward_ads both copy reward_ads_coin (100) into their text during
     * initialization, so changing the field afterwards leaves "earn 100 coins" in both.
     */
    public static final String[][] dialog_reward_ads = {
            {app_name[0], "是否要看30秒广告赚" + reward_ads_coin + "金币?", "是", "否"},
            {app_name[1], "是否要看30秒廣告賺" + reward_ads_coin + "金幣?", "是", "否"},
            {app_name[2], "Wanna watch 30s ads and earn " + reward_ads_coin + " coins?", "Yes", "No"} };

    // Dialog Box (VIII): Congratulations! You earned M coins!
    public static final String[][] congs_reward_ads = {
            {app_name[0], "谢谢!你已得到" + reward_ads_coin + "金币!", "好的", "否"},
            {app_name[1], "謝謝!你已得到" + reward_ads_coin + "金幣!", "好的", "否"},
            {app_name[2], "Thanks! You have earned " + reward_ads_coin + " coins!", "OK", "No"} };

    // Dialog Box (X): Wanna quit game? All of your inputs will be lost!
    public static final String[][] wanna_quit_game = {
            {app_name[0], "是否要离开游戏？你输入的数字将会取消。", "是", "否"},
            {app_name[1], "是否要離開遊戲？你輸入的數字將會取消。", "是", "否"},
            {app_name[2], "Wanna quit game? All of your inputs will be lost!", "Yes", "No"} };

    // Dialog Box (XI): No reward ad
    public static final String[][] no_reward_ads = {
            { app_name[0], "对不起! 暂时未能成功载入广告，请稍后再试!", "是", "否" },
            { app_name[1], "對不起! 暫時未能成功載入廣告，請稍後再試!", "是", "否" },
            { app_name[2], "Sorry! ads cannot be loaded at the moment. Please try again later!", "OK", "No" } };

    // Main menu Dialog Box: This app is free. Please kindly help watch ads to support us. Thanks!
    public static final String[][] dialog_main_ads = {
            { app_name[0], "本程式是免費，希望你們能支持我們，看看廣告，謝謝!", "我明白", "否" },
            { app_name[1], "本程式是免費，希望你們能支持我們，看看廣告，謝謝!", "我明白", "否" },
            { app_name[2], "This app is free, please kindly help watch ads to support us. Thanks!", "I Understand", "No" } };

    /**
     * This mutable shared value starts at 2, which is the index of the English row in the tables
     * above.
     */
    public static int detected_lang = 2;

    /**
     * The reference size is 1600 by 2560, a width-to-height ratio of 0.625. As static final ints
     * with constant values, both are inlined into other classes that read them, so those classes
     * must be recompiled if these change.
     */
    public static final int default_width = 1600;
    public static final int default_height = 2560;

    /**
     * Ten numbers, with no trailing semicolon; split(";") gives the strings "1" through "10",
     * which need parsing before any arithmetic.
     */
    public static final String one2ten = "1;2;3;4;5;6;7;8;9;10";
	public static final String default_user_drawable = "face01";

    /**
     * These are compile-time constants like default_width, so readers in other classes get 0 and 5
     * inlined.
     */
    public static final int initial_user_rate = 0;
	public static final int initial_next_rate_level = 5;

    public static final int Card_animation_time = 1000;
    public static final String default_user_id_server = "000000";
    /**
     * Both ints default to 0 until something assigns them, so integer division by either before
     * then throws ArithmeticException.
     */
    public static int ScreenWidth;
    public static int ScreenHeight;

    public static String phone_id = "";

    public static int diff_factor = 18;
	public static int diff_offset = 9;

    /**
     * This long starts at 0 and is shared mutable state; every class reads and writes the same
     * value.
     */
    public static long millisUntilSecondFinal = 0;

    /**
     * This field is mutable like Internet_path, so reassigning either one affects every later
     * reader across the app.
     */
    public static String Internet_tutorial_path = "http://www.app-host.example/apps/sudoku/sudoku_tutorial.htm";
}
