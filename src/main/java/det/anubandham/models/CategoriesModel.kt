/*
 * Holds a category's name, integer image and id, all set by one constructor that stores name in
 * categories_name.
 */
package det.anubandham.models

class CategoriesModel {
    var categories_name:String?=null
    var image:Int?=null
    var id:Int?=null
    constructor( name:String,image:Int,id:Int){
        this.categories_name=name
        this.image=image
        this.id=id


    }
}
