package det.anubandham.models

class HomePageMenuModel(name: String,  image: Int, clickPopup: String) {

    var menu_name: String? = null
    var image: Int? = null

    /**
     * This variable used to determine which menu is items is selected
     */
    var clickmenu: String? = null

    /**
     * Each field is set from the constructor, so none is null right after construction.
     */
    init {
        this.menu_name = name
        this.image = image
        this.clickmenu = clickPopup
    }
}
